package com.velrorel.bean;

/**
 * Footer row of a date group in the goods lists; it carries no data.
 */
public class BottomBean {
}
