package com.pelvotra.rtb.code;

/**
 * Content Taxonomy
 */
public interface ContentCat {

}
