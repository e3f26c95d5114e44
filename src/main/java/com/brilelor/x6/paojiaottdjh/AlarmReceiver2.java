/*
 * Exposes the inherited Cocos2d-x AlarmReceiver unchanged under this package.
 */
package com.brilelor.x6.paojiaottdjh;

import org.cocos2dx.lib.AlarmReceiver;

public class AlarmReceiver2 extends AlarmReceiver{
		
}
