/*
 * Shows user-facing messages as short Android toasts and maps server result codes to error texts.
 * It also provides EditText input filters and a view hit test. When no usable Context is supplied,
 * the toast helpers look up the activity held by the SDK's InitService and show nothing if that
 * activity is null.
 */
package com.bradaria.sdkplay.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.InitService;
import com.bradaria.sdkplay.utils.toast.IToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述： UI工具类(提示and吐司)
 */
public class UiUtil {
    private static IToast TOAST;
    /**
     * Looked up again from SDKServicesManager on every call that has no Context, rather than kept
     * from an earlier call.
     */
    private static InitService initService;

    /**
     * 显示错误码对应的提示信息
     *
     * @param context
     * @param result 错误码
     */
    public static void showToUser(Context context, String result) {
        // getErrorMsg returns "" for any unmapped code, including null, and the next check turns
        // that into a generic unknown-error text.
        String message = getErrorMsg(result);
        if (message.equals("")) {
            message = "未知错误";
        }
        if (context != null) {
            showToast(context, message);
        } else {
            showToast(message);
        }
    }

    /**
     * 根据错误码获取错误信息
     *
     * @param result 错误码
     * @return 错误信息，未知错误码返回空字符串
     */
    private static String getErrorMsg(String result) {
        // Each comparison calls equals on the constant, so a null result safely falls through to
        // "". Some codes share a text, for example 10001 and 100001.
        if ("10001".equals(result)) {
            return "手机号已被使用";
        } else if ("100001".equals(result)) {
            return "手机号已被使用";
        } else if ("100002".equals(result)) {
            return "用户名已经被使用";
        } else if ("100020".equals(result)) {
            return "手机号已绑定别的账号";
        } else if ("100034".equals(result)) {
            return "用户名或密码错误";
        } else if ("100043".equals(result)) {
            return "用户名不存在";
        } else if ("100045".equals(result)) {
            return "验证码错误";
        } else if ("100048".equals(result)) {
            return "验证码过期";
        } else if ("100049".equals(result)) {
            return "操作超时";
        } else if ("100050".equals(result)) {
            return "账户已经绑定过手机号";
        } else if ("110001".equals(result)) {
            return "用户不存在";
        } else if ("110002".equals(result)) {
            return "输入的真是姓名格式错误";
        } else if ("110003".equals(result)) {
            return "身份证号码格式错误";
        } else if ("110004".equals(result)) {
            return "身份证号码已被使用";
        } else if ("110005".equals(result)) {
            return "用户已认证";
        } else if ("110006".equals(result)) {
            return "姓名与身份证号不匹配";
        } else if ("110011".equals(result)) {
            return "用户未认证";
        } else if ("200016".equals(result)) {
            return "验证码失效";
        } else if ("200015".equals(result)) {
            return "用户名或密码错误";
        } else if ("200018".equals(result)) {
            return "请勿频繁发送验证码";
        }
        return "";
    }

    public static void showToast(String str) {
        // Does nothing while no activity is registered, so messages raised before one is set are
        // dropped silently.
        initService = SDKServicesManager.getInstance().initService();
        if (initService.getActivity() != null) {
            showToast(initService.getActivity(), str);
        }
    }

    /**
     * 显示提示
     *
     * @param context
     * @param str
     */
    public static void showToast(Context context, String str) {
        // Null, "" and the text "null" are never shown.
        if (!StringUtils.isNullOrEmpty(str)) {
            try {
                if (TOAST != null) {
                    TOAST.cancel();
                }
                // Any exception from creating or showing the toast is printed and swallowed. This
                // includes the one thrown when it is called on a thread without a Looper.
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // TOAST is cancelled again in finally, so it is dismissed even when showing the
                // new toast failed.
                if (TOAST != null) {
                    TOAST.cancel();
                }
            }
        }
    }

    /**
     * 关闭提示
     */
    public static void closeToast() {
        if (TOAST != null) {
            TOAST.cancel();
        }
    }

    public static void showToast(int str) {
        initService = SDKServicesManager.getInstance().initService();
        if (initService.getActivity() != null) {
            // Resolves the resource through the registered activity and then uses the String
            // overload, which looks up the activity a second time.
            showToast(initService.getActivity().getString(str));
        }
    }
    /**
     * The passed Context is used only to resolve the string. The toast appears on the registered
     * activity, and nothing is shown when none is registered, even if a context was passed.
     */
    public static void showToast(Context activity,int str) {
        initService = SDKServicesManager.getInstance().initService();
        if (initService.getActivity() != null) {
            showToast(activity.getString(str));
        }
    }

    /**
     * All four edges are inclusive and the coordinates are relative to the view's parent. With
     * left 10 and right 50, x = 50 counts as inside and x = 51 does not. Every call also writes a
     * log line.
     */
    public static boolean contains(View view, int x, int y) {
        Log.i("UITest", "left = " + view.getLeft() + ",right = "
                + view.getRight() + ",x = " + x);
        return !(view.getLeft() > x || view.getRight() < x
                || view.getTop() > y || view.getBottom() < y);
    }

    /**
     * 输入框不能输入空格
     *
     * @param editText
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // setFilters replaces every existing filter, such as a length limit, and this helper and
        // the special-character helper overwrite each other.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is blocked, so pasted text
                // containing spaces passes unchanged. Returning null keeps the source as typed.
                if (" ".contentEquals(source)) return "";
                return null;
            }
        }});
    }

    /**
     * 输入框不能输入特殊字符
     *
     * @param editText
     */
    public static void setEditTextInhibitInputSpecialChar(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // The pattern is compiled on every insertion. A match anywhere drops the whole
                // inserted text, so pasting "ab@c" inserts nothing.
                String specialChars = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？  ]";
                Pattern pattern = Pattern.compile(specialChars);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find())
                    return "";
                return null;
            }
        }});
    }
}
