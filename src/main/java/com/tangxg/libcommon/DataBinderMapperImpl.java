package com.tangxg.libcommon;

import androidx.databinding.MergedDataBinderMapper;

/**
 * This module's binding mapper. The module has no data-binding layouts, so it maps nothing.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
