package com.velrorel.bean;

/**
 * An advertisement of the home page. The home page keeps a list of them but reads no field yet.
 */
public class AdvInfo {
}
