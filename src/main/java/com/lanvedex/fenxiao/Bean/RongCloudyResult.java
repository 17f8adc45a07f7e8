/*
 * Empty class with no fields or methods; only its type can be used.
 */
package com.lanvedex.fenxiao.Bean;

public class RongCloudyResult {
}
