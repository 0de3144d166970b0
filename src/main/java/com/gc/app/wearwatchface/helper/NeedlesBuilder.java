package com.gc.app.wearwatchface.helper;

/** The builders declare it; the needles are drawn by the builders themselves. */
public class NeedlesBuilder {
}
