// Stand-in for AndEngine (not served by any registry here): plain, no GL rendering, no audio.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

public interface IInputStreamOpener {
	InputStream open() throws IOException;
}
