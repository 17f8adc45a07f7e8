// Stand-in for TakePhoto (com.jph.takephoto): only the members this app calls.
package com.jph.takephoto.app;

public interface TakePhoto {
}
