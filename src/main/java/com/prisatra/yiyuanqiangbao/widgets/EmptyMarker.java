/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.prisatra.yiyuanqiangbao.widgets;

class EmptyMarker {}
