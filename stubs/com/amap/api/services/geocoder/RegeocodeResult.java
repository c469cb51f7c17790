// Stand-in for the map SDK's reverse-geocoder answer, a type only.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
