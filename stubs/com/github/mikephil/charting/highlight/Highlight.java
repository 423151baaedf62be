// Stand-in for MPAndroidChart (not served): a selected value. The stand-in selects no values by
// touch, so none is ever made.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
