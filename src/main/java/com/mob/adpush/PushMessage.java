/*
 * Holds one pushed ad, which parse builds from a JSON message. The top level gives uniqueId and
 * type, and an extras map gives the report hook URLs, the encryption key and the server time. A
 * content field is itself a JSON string and is decoded a second time for the text, icons, links
 * and ad form. Missing or wrongly typed values fall back to defaults instead of failing, and any
 * exception during parsing yields null.
 */
package com.mob.adpush;

import com.mob.adpush.utils.AdLogger;
import com.mob.tools.utils.Hashon;

import java.io.Serializable;
import java.util.HashMap;

public class PushMessage implements Serializable{

  /**
   * 广告样式
   */
  public int adStyle;
  public String clickHook;
  public String showHook;
  public String clientArriveHook;

  /**
   * Used as the key for AES128Encode when AdDispatcher builds hook URLs.
   */
  public String aesKey;

  public String content;
  public String title;
  public String littleIcon;
  public String largeIcon;
  public String deepLink;
  public String landingLink;

  public String workId;
  public int type;
  public int appNameShowType;

  public int advId;
  public int adForm;
  public String appName;
  /**
   * Stays 0 when server_sys_time is missing or not numeric, and QueueFlushTask treats any value
   * other than -1 that is below the current time as expired.
   */
  public long serverSysTime;
  public long uniqueId;



	/**
	 * Returns defaultValue when the map is null, the key is missing or the value is not an Integer; other
	 * number types and numeric strings are not converted.
	 */
	private static int getInt(HashMap<String, Object> map,String key,int defaultValue){
		int out=defaultValue;
		if(map!=null&&map.containsKey(key)){
			Object obj=map.get(key);
			if(obj instanceof Integer){
				out=(int)obj;
			}
		}
		return out;
	}

	/**
	 * Returns an empty string, never null, when the map is null, the key is missing or the value
	 * is not a String.
	 */
	private static String getString(HashMap<String, Object> map,String key){
		String out="";
		if(map!=null&&map.containsKey(key)){
			Object obj=map.get(key);
			if(obj instanceof String){
				out=(String) obj;
			}
		}
		return out;
	}

  public static PushMessage parse(String json,String workId){
		try{
			Hashon hashon = new Hashon();
			//解析message
			HashMap<String,Object> msg=hashon.fromJson(json);
			PushMessage out=new PushMessage();
			out.workId=workId;

			{
				long uniqueId=0;
				if(msg!=null&&msg.containsKey("uniqueId")){
					Object obj=msg.get("uniqueId");
					// Only a Long is accepted, so any other value type leaves uniqueId at 0.
					if(obj instanceof Long){
						uniqueId=(long)obj;
					}
				}
				out.uniqueId=uniqueId;
			}
			out.type=getInt(msg,"type",0);


			//解析文本数据
			HashMap<String,Object> extras;
			try{
				if(msg!=null&&msg.containsKey("extras")){
					Object obj=msg.get("extras");
					// A non-map extras value is replaced by an empty map, so the hook lookups
					// below then return empty strings.
					if(obj instanceof HashMap){
						extras=(HashMap<String, Object>) obj;
					}else{
						extras=new HashMap<>();
					}
				}else{
					extras=new HashMap<>();
				}
			}catch(Throwable t){
				extras=new HashMap<>();
			}

			out.clickHook=getString(extras,"click_hook");
			out.showHook=getString(extras,"show_hook");
			out.clientArriveHook=getString(extras,"client_arrive_hook");

			out.aesKey=getString(extras,"hook_key");
			{
				//服务器的系统时间
				String serverSysTimeStr= getString(extras,"server_sys_time");
				try{
					out.serverSysTime=Long.parseLong(serverSysTimeStr);
				}catch (Throwable t){}

			}

			//解析广播内容
			HashMap<String,Object> content=hashon.fromJson(getString(msg,"content"));


			// content arrives as a JSON string inside the message and is decoded by a second
			// fromJson call. appNameShowType defaults to 1 when missing, unlike the other numeric
			// content fields, which default to 0.
			out.appNameShowType=getInt(content,"appNameShowType",1);
			out.appName=getString(content,"appName");

			out.advId=getInt(content,"advId",0);
			out.adForm=getInt(content,"adForm",0);

			out.adStyle = getInt(content, "adStyle",0);
			out.content=getString(content,"content");
			out.title=getString(content,"title");
			out.littleIcon=getString(content,"littleIcon");
			out.largeIcon=getString(content,"largeIcon");
			out.deepLink=getString(content,"deepLink");
			out.landingLink=getString(content,"landingLink");

			return out;
		}catch(Throwable t){
			AdLogger.getInstance().e(t);
		}
		return null;
  }


  @Override
  public String toString() {
   return "PushMessage{" +
			"title='" + title + '\'' +
			", workId='" + workId + '\'' +
			", type=" + type +
			", advId=" + advId +
			", uniqueId=" + uniqueId +
			'}';
  }

}
