package com.baidu.mapapi.bikenavi.model;

/**
 * Stand-in for the Baidu navigation SDK (see com.baidu.platform.comapi.walknavi.c_2): the turn
 * that a route guide icon shows.
 */
public enum RouteGuideKind {
    FRONT, LEFT, RIGHT, BACK, DESTINATION
}
