/*
 * An empty serializable type that declares no fields or methods.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;

public class DistancePoint implements Serializable {
}
