/*
 * Android activity whose behaviour is wholly inherited from Capacitor's BridgeActivity, since it
 * overrides nothing.
 */
package ai.dorrorex.lespider;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
