// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search): the point of an address
// (the stand-in GeoCoder only looks up addresses of points, so none is ever made).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
