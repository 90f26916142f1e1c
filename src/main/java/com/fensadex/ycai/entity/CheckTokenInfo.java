/*
 * Serializable wrapper holding one boolean flag, commented as whether the token has expired.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;

public class CheckTokenInfo implements Serializable {

    public boolean data;//是否过期
}
