/*
 * Declares an empty class with no fields or methods.
 */
package com.rentenex.zebra.tool;

public class GlideImageLoader {
}
