// A plain stand-in for the cocos2d-x engine's Cocos2dxLuaJavaBridge; the engine is not rebuilt here.
// It stands in for the Lua VM: it prints each call and keeps it as "handle:value".
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {
	private static final List<String> sCalls = new ArrayList<String>();

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		System.out.println("Cocos2dxLuaJavaBridge: lua function " + luaFunctionId + " <- " + value);
		synchronized (sCalls) {
			sCalls.add(luaFunctionId + ":" + value);
		}
		// Always 0 here; the engine returns the called Lua function's own result.
		return 0;
	}

	/** The calls so far, oldest first, each as "handle:value". */
	public static List<String> getCalls() {
		synchronized (sCalls) {
			return new ArrayList<String>(sCalls);
		}
	}

	public static void clearCalls() {
		synchronized (sCalls) {
			sCalls.clear();
		}
	}
}
