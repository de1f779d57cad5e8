/*
 * Gesture states a touch handler can be in; Zooming.mode starts at NONE.
 */
package com.cyneno.facts_pack.utils.ViewZoom;

public enum Mode {
    NONE, DRAG, ZOOM
}
