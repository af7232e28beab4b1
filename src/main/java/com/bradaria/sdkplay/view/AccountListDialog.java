/*
 * Shows a dialog listing saved users and logs in the one the user taps. The dialog is held in the
 * static mDialog field. show closes any earlier dialog, inflates the layout, binds a UsersAdapter
 * to the list and shows it. The item listener reads the tapped User, picks a login source, calls
 * the login service and then calls close, which dismisses the dialog and clears the field.
 */
package com.bradaria.sdkplay.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bradaria.newsdkplay.app.ExceptionHandler;
import com.bradaria.newsdkplay.app.SDKServicesManager;
import com.bradaria.newsdkplay.services.LoginService;
import com.bradaria.sdkplay.adapter.UsersAdapter;
import com.bradaria.sdkplay.open.info.User;
import com.bradaria.antiaddiction.utils.CommonUtils;
import com.bradaria.sdkplay.utils.DeviceUtils;

import java.util.List;

public class AccountListDialog {

    /**
     * The one account dialog currently held; show replaces it, and close dismisses and clears it.
     */
    private static Dialog mDialog;

    public static void show(Context context, final List<User> users) {
        // Dismisses any earlier dialog first, so repeated calls do not stack two lists.
        close();
        if (context == null)
            return;
        try {
            if (context.isRestricted())
                return;
            View view = LayoutInflater.from(context).inflate(CommonUtils.getResourceByLayout(context, "bradaria_select_account_dialog"), null);
            final ListView listView = (ListView) view.findViewById(CommonUtils.getResourceById(context, "lv_account_select"));
            UsersAdapter adapter = new UsersAdapter(context, users);
            listView.setAdapter(adapter);
            mDialog = new Dialog(context, CommonUtils.getResourceByStyle(context, "AccountSelectDialog"));
            mDialog.setCancelable(true);

            // Width is fixed at 270dp; height is 96dp when the list has at least one user and 0dp
            // when it is null or empty.
            int high = 0;
            if (users != null && users.size() > 0)
                high = 96;

            mDialog.setContentView(view, new ViewGroup.LayoutParams(DeviceUtils.dp2px(context, 270.0F), DeviceUtils.dp2px(context, high)));
            mDialog.show();

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // With a null list the login step is skipped, but close still runs because it
                    // sits outside this check.
                    if (users != null) {
                        User u = users.get(position);
                        LoginService loginService = SDKServicesManager.getInstance().loginService();
                        ExceptionHandler handler = SDKServicesManager.getInstance().exceptionHandler();
                        try {
                            // An 11-character user name sets the source to "Simba" and any other
                            // length sets "Guest"; then the stored name and password are passed to
                            // login.
                            if (u.getUserName().length() == 11) {
                                loginService.setLoginSource("Simba");
                            } else {
                                loginService.setLoginSource("Guest");
                            }
                            loginService.login(u.getUserName(), u.getPas());
                        } catch (Exception e) {
                            handler.handle(e);
                        }
                    }
                    close();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Dropping the reference on failure lets a later show or close start from a clean
            // state.
            mDialog = null;
        }
    }

    /**
     * Dismissal errors are only logged; the finally block clears mDialog either way, so a second
     * close does nothing.
     */
    public static void close() {
        if (mDialog != null) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mDialog = null;
            }
        }
    }
}
