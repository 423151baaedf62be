// Stand-in for MPAndroidChart (not served): the chart's description. The stand-in draws none, so
// only whether it is enabled is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
