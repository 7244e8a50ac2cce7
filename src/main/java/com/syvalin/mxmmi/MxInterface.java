package com.syvalin.mxmmi;

/**
 * MxlockTheme를 위한 인터페이이스
 */
public interface MxInterface {
	/**
	 * FlashVar 설정
	 * 
	 * @param var
	 *            - 설정할 변수
	 * @param value
	 *            - 설정할 값
	 * @return 1 - 성공, 다른값 - 실패
	 */
	public int setFlashVar(String var , Object value); 
	
	/**
	 * FlashVar 값 설정
	 * 
	 * @param var
	 *            - 설정할 변수
	 * @param value
	 *            - 설정할 값
	 * @param flag - 정수형 값끼리 비교 '.' or '<'
	 * @return 1 - 성공, 다른값 - 실패
	 */
	public int setFlashVarEx(String var, Object value, char flag);
	
	/**
	 * Mxhome 객체 
	 * 
	 * @return 현재 실행중인 MxHome 객체
	 */
	public Object getLauncherActivity();
	
	/**
	 * Mx module등에서 mx로 이벤트를 전송할 때 사용
	 * 
	 * @param eventName - 전송하는 이벤트명
	 * @param args - 이벤트와 함께 전송하는 매개변수
	 * @return 1 - 성공, 다른값 - 실패
	 */
	public int sendExtendedEvents(String eventName, Object... args);
	
	/**
	 * Mx Listener 설정
	 * 
	 * @param listener
	 *            - Mx Event를 받을 Listener
	 * @return 기존 설정되어 있던 Listener 객체
	 */
	public Object setOnMxListener(Object listener);
}
