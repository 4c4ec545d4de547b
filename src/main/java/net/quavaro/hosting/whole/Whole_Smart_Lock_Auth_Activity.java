/*
 * Sends a door-password grant for one smart lock. The lock's identifiers arrive as intent extras,
 * and the person, the password and the time span come from five inputs. save requires a
 * six-character trimmed password and then posts twelve parameters to one of two endpoints, chosen
 * by the lockType extra. Only a reply whose msg is "true" counts as success: it sets result code
 * 13 and finishes. Any other msg is shown, and a network error shows the network-error toast.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.view.ComHeader;

/**
 * 门锁授权: gives a person a six-digit door password of the lock for a time span.
 */
public class Whole_Smart_Lock_Auth_Activity extends ActivityBase {

    private CustomInput name;
    private CustomInput phone;
    private CustomInput pwd;
    private CustomInput start;
    private CustomInput end;
    /**
     * The intent extras, read again on each save for the lock's ids and its lockType.
     */
    private Bundle lock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whole_smart_lock_auth);
        lock = getIntent().getExtras();
        ((ComHeader) findViewById(R.id.lockauth_header)).init(this, "门锁授权");
        ((TextView) findViewById(R.id.lockauth_lockno)).setText(lock.getString("lockno", ""));
        name = (CustomInput) findViewById(R.id.lockauth_name);
        phone = (CustomInput) findViewById(R.id.lockauth_phone);
        pwd = (CustomInput) findViewById(R.id.lockauth_pwd);
        start = (CustomInput) findViewById(R.id.lockauth_start);
        end = (CustomInput) findViewById(R.id.lockauth_end);
        findViewById(R.id.lockauth_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Only the trimmed length is checked here. For example, " 12345 " trims to five characters
        // and is refused before any request is made.
        if (pwd.getText().toString().trim().length() != 6) {
            Ctoast.show("请输入6位数字密码", Toast.LENGTH_SHORT);
            return;
        }
        loadingShow.show();
        // The value "dingding" selects the first endpoint. Any other value, or a missing one,
        // falls through to the second.
        String url = "dingding".equals(lock.getString("lockType")) ? Config.LOCK_DINGDING_GATEPWDEDIT : Config.LOCK_GUOJIA_GATEPWDEDIT;
        new BaseRequest<GetCodeResult>().send(new TypeToken<GetCodeResult>() {
                }, url, "", new BaseRequest.ResultCallback<GetCodeResult>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(GetCodeResult result) {
                        loadingShow.dismiss();
                        // Success is signalled by the text of msg, not by a status code. Any other
                        // msg is treated as an error message to show.
                        if ("true".equals(result.msg)) {
                            Ctoast.show("授权成功", Toast.LENGTH_SHORT);
                            // The calling screen receives result code 13 and no data Intent.
                            setResult(13);
                            finish();
                        } else {
                            Ctoast.show(result.msg, Toast.LENGTH_SHORT);
                        }
                    }
                }, new String[]{lock.getString("companyid", ""), lock.getString("fkid", ""), lock.getString("lockno", ""),
                        lock.getString("leasetype", ""), lock.getString("houseid", ""), lock.getString("homeid", ""),
                        lock.getString("uuid", ""), name.getText().toString().trim(), phone.getText().toString().trim(),
                        pwd.getText().toString().trim(), start.getText().toString().trim(), end.getText().toString().trim()},
                "companyid", "fkid", "lockno", "leasetype", "houseid", "homeid", "uuid", "name", "phone", "pwd", "start", "end");
    }
}
