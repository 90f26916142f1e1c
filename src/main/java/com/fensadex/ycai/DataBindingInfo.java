package com.fensadex.ycai;

/**
 * Empty class with no members; nothing in the shown code references it.
 */
public class DataBindingInfo {}
