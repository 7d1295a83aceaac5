/* Stand-in for the billing SDK's exit callback (the real SDK is the operator's and cannot be had here). */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
