package com.fensadex.ycai;

/**
 * Empty class with no members; nothing in the app references it.
 */
public class DataBindingInfo {}
