package com.syvalin.mxmmi;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Theme 기본 class
 */
public abstract class MxTheme {
	private Method setOnMxListener;
	private Method sendExtendedEvents;
	private Method setFlashVar;
	private Method setFlashVarEx;
	private Method getLauncherActivity;

	private MxHomeListener mWrapper;
	private Object mMxInterface;
	protected Activity m_Activity = null;
	
	public MxTheme() {
		super();
		mWrapper = new MxHomeListener();
	}
	/**
	 * Theme 열때 호출되는 메소드 ( MxHome에서 호출할 것 )
	 * @param mxInterface ( MxlockTheme 클래스 )
	 * @param mxActivity ( m_MxActivity )
	 * @return Theme과 통신할 MxHomeListener 객체
	 */
	private Object mxConnect(Object mxInterface, Object mxActivity) {
		// getDeclaredMethod sees only methods declared on this exact class, not inherited ones.
		// Names and parameter types must match exactly.
		Class<?> clazz= mxInterface.getClass();
		m_Activity = (Activity) mxActivity;
		
		try {
			setOnMxListener = clazz.getDeclaredMethod("setOnMxListener", new Class[] { Object.class });
			sendExtendedEvents = clazz.getDeclaredMethod("sendExtendedEvents", new Class[] { String.class, Object[].class });
			setFlashVar = clazz.getDeclaredMethod("setFlashVar", new Class[] { String.class, Object.class });
			setFlashVarEx = clazz.getDeclaredMethod("setFlashVarEx", new Class[] { String.class, Object.class, char.class });
			getLauncherActivity = clazz.getDeclaredMethod("getLauncherActivity",new Class[] {});
			// Set only after all five lookups succeed. If any lookup fails, null is returned and
			// onCreate() is never called.
			mMxInterface = mxInterface;
			
			onCreate();
			return mWrapper;
		} 
		catch (SecurityException e) {
			e.printStackTrace();
		}
		catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Thmem에서 MxListener객체 Setting
	 * @param listener
	 */
	protected void addMxListener(MxListener listener) {
		mWrapper.mListener = listener;
	}
	/**
	 * 테마 닫힐때 Mx 통신 끊는 코드
	 */
	private void mxDisconnect() {
		// onDestroy() runs before the references are cleared, so subclasses can still use the
		// helpers inside it. After this call the Method fields are null.
		onDestroy();
		m_Activity = null;
		setOnMxListener = null;
		sendExtendedEvents = null;
		setFlashVar = null;
		setFlashVarEx = null;
		getLauncherActivity = null;
		mMxInterface = null;
	}
	/**
	 * OnMxListener를 추가한다.
	 * 
	 * @param listener
	 *            - Mx Event를 받을 Listener
	 * @return 기존 설정되어 있던 Listener 객체
	 */
	protected MxListener setOnListener(MxListener listener) {
		try {
			return (MxListener)setOnMxListener.invoke(mMxInterface , listener);
		} 
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		} 
		catch (IllegalAccessException e) {
			e.printStackTrace();
		} 
		catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Mx module등에서 mx로 이벤트를 전송할 때 사용
	 * 
	 * @param eventName - 전송하는 이벤트명
	 * @param args - 이벤트와 함께 전송하는 매개변수
	 * @return 1 - 성공, 다른값 - 실패
	 */
	protected int sendExtendedEvents(String eventName, Object... args){
		try {
			// args is passed as one Object[] argument to match the declared Object[] parameter.
			// Reflection failures return 0, which callers read as failure.
			return (Integer)sendExtendedEvents.invoke(mMxInterface, eventName, args);
		} 
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		} 
		catch (IllegalAccessException e) {
			e.printStackTrace();
		} 
		catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * FlashVar 설정
	 * 
	 * @param var
	 *            - 설정할 변수
	 * @param value
	 *            - 설정할 값
	 * @return 1 - 성공, 다른값 - 실패
	 */
	protected int setFlashVar(String var, Object value) {
		try {
			return (Integer)setFlashVar.invoke(mMxInterface, var, value);
		} 
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		} 
		catch (IllegalAccessException e) {
			e.printStackTrace();
		} 
		catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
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
	protected int setFlashVarEx(String var, Object value, char flag) {
		try { 
			// The char is boxed to Character here and unwrapped by invoke().
			return (Integer)setFlashVarEx.invoke(mMxInterface, var, value, flag);
		} 
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		} 
		catch (IllegalAccessException e) {
			e.printStackTrace();
		} 
		catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return 0;
	}
	
	/**
	 * Mxhome 객체 
	 * 
	 * @return 현재 실행중인 MxHome 객체
	 */
	protected Activity getMxLockActivity() {
		try {
			return (Activity)getLauncherActivity.invoke(mMxInterface);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 버전 비교 ( 두번째 '.' 앞까지만 숫자로 비교 )
	 * 
	 * @param mxVersion - Mx 버전
	 * @param themeVersion - Theme 버전
	 * @return mxVersion 이 themeVersion 이상이면 true
	 */
	protected static boolean checkVersion(String mxVersion, String themeVersion) {
		try {
			int index = mxVersion.indexOf('.');
			if (index >= 0) {
				index = mxVersion.indexOf('.', index + 1);
				if (index >= 0) {
					mxVersion = mxVersion.substring(0, index);
				}
			}
			index = themeVersion.indexOf('.');
			if (index >= 0) {
				index = themeVersion.indexOf('.', index + 1);
				if (index >= 0) {
					themeVersion = themeVersion.substring(0, index);
				}
			}
			// Appending ".0" guarantees a second part: "3" becomes "3.0", giving [3,0]. Example:
			// mx "2.10.5" is cut to "2.10" and theme "2.9" stays "2.9". Since 2 equals 2 and 10 >=
			// 9, the result is true. Non-numeric parts return false.
			String[] mx = (mxVersion + ".0").split("\\."), theme = (themeVersion + ".0").split("\\.");
			int[] versions = { Integer.parseInt(mx[0]), Integer.parseInt(mx[1]), Integer.parseInt(theme[0]), Integer.parseInt(theme[1]) };
			if (versions[0] > versions[2] || (versions[0] == versions[2] && versions[1] >= versions[3])) {
				return true;
			}
		} 
		catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	protected abstract void onCreate();

	protected abstract void onResume();

	protected abstract void onPause();

	protected abstract void onDestroy();
	
	private class MxHomeListener implements MxListener{
		private MxListener mListener;
		
		public MxHomeListener() {
			super();
		}

		public int onFSCommand2(Object sender, String command, Object... args) {
			// Precondition: args must really be a String[]. When the first element is "Launcher",
			// it also needs a second element.
			String[] inputStringArray = (String[])args;
			// "Launcher" lifecycle commands are handled here and never reach mListener. The method
			// always returns 1.
			if(inputStringArray[0].equals("Launcher")){
				if(inputStringArray[1].equals("onPause")){
					onPause();
					
					// Cleared while paused and fetched again from the host on resume, before
					// onResume() runs.
					m_Activity = null;
				}
				else if(inputStringArray[1].equals("onResume")){
					if(m_Activity == null)
						m_Activity = getMxLockActivity();
					
					onResume();
				}
				else if(inputStringArray[1].equals("onDestroy")){
					mxDisconnect();
				}
			}
			else if(mListener != null){
				mListener.onFSCommand2(sender, command, args);
			}
			return 1;
		}

		public void onActivityResult(int requestCode, int resultCode, Object data) {
			if(mListener != null){
				mListener.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
