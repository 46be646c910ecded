/*
 * Watches incoming SMS broadcasts, picks a four-character verification code out of messages that
 * start with a fixed bracketed prefix, and hands it to the CallBack given at construction.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

public class SmsReciver extends BroadcastReceiver{

    /**
     * Stays null when the receiver is built with the no-arg constructor, and then no code is ever
     * delivered.
     */
    private CallBack callBack;

    public SmsReciver(){super();}

    public SmsReciver(CallBack callBack){
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent){

        Bundle bundle = intent.getExtras();
        SmsMessage msg = null;
        if (null != bundle) {
            // Each element of the "pdus" extra is one raw PDU byte array, and each is turned into
            // its own SmsMessage.
            Object[] smsObj = (Object[]) bundle.get("pdus");
            for (Object object : smsObj) {
                msg = SmsMessage.createFromPdu((byte[]) object);
                String sms = msg.getDisplayMessageBody();
                if(callBack!=null&& !TextUtils.isEmpty(sms)&&sms.startsWith("【示例科技】")){
                    // strip the fixed text around the verification code
                    String str = sms.replace("【示例科技】欢迎使用示例科技APP系统。您的验证码为: ","");
                    str = str.replace("。十分钟内有效。","");
                    str = str.trim();
                    // After the template text is stripped, only the code should remain, e.g.
                    // "4821"; any other length is dropped silently.
                    if(str.length()==4){
                        callBack.getCode(str);
                    }
                }
            }
        }
    }

    public interface  CallBack{
        void getCode(String code);
    }
}
