// Stand-in for the map SDK's navigation data, a type only.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
