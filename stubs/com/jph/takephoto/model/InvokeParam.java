// Stand-in for TakePhoto (com.jph.takephoto): only the members this app calls.
package com.jph.takephoto.model;

public class InvokeParam {
}
