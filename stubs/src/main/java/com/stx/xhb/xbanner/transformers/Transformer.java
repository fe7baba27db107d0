// Stand-in for XBanner (com.stx.xhb.xbanner): the page-change effects; Default is the plain slide.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}
