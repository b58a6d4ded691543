/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velrorel.adapter;

class PlaceholderHolder{
}
