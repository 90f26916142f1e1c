package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

/**
 * The data-binding mapper of the adapter library's module, which the app's mapper names: the
 * library has no binding layouts, so it maps nothing.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
