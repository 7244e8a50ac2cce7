package com.syvalin.mxmmi;

/**
 * MxlockTheme를 위한 인터페이이스
 */
public interface MxListener {
	/**
	 * FSCommand 수신
	 * 
	 * @param command
	 * @param args
	 *            - 매개변수들
	 * @return 1 - 성공, 다른값 - 실패
	 */
	public int onFSCommand2(Object sender, String command, Object... args);

	/**
	 * OnActivityResult
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Object data);
}
