// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
