/*
 * Declares an empty package-private class with no members.
 */
package com.prisatra.yiyuanqiangbao.base;

class Marker {
}
