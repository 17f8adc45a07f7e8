/*
 * Empty serializable class with no fields or methods.
 */
package com.lanvedex.fenxiao.Base;

import java.io.Serializable;

public class WebLocationReslut implements Serializable {
}
