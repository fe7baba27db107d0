package com.rentenex.zebra;

/**
 * The base of the in-app web page screen: a screen like the others, with their toast.
 */
public class BaseWebViewActivity extends BaseActivity {
}
