package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (see MapView): what an overlay is made from.
 */
public abstract class OverlayOptions {
}
