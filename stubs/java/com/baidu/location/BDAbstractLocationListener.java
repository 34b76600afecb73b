// Stand-in for the Baidu location SDK's BDAbstractLocationListener: the class form of the listener.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
