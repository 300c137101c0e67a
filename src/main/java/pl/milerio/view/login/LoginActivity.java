/*
 * Login screen. The button reads the email and password fields, stores them with the email auth
 * method in the app's UserSettings, then asks the API for a token whose body is built from those
 * settings. When a token comes back it is saved and the screen closes. Any failure, network ones
 * included, is shown as text in the error view.
 */
package pl.milerio.view.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

import app.network.ApiClient;
import app.network.AuthInterceptor.AuthMethod;
import app.network.RequestCallback;

import resources.styleable.BaseActivity;
import resources.styleable.BaseIntentBuilder;

import pl.milerio.R;
import pl.milerio.base.MilerioApplication;
import pl.milerio.connection.ApiService;
import pl.milerio.connection.model.TokenModel;
import pl.milerio.utils.ErrorMessages;
import pl.milerio.utils.UserSettings;

import retrofit2.Call;

/**
 * Email and password login; the token is requested as AuthInterceptor re-authenticates.
 */
public class LoginActivity extends BaseActivity {

    public static class IntentBuilder extends BaseIntentBuilder {
        public IntentBuilder(Context context) {
            super(context, LoginActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTitle(R.string.login_title);
        showBackButton(true);
        findViewById(R.id.bt_login).setOnClickListener(v -> login());
    }

    private void login() {
        UserSettings settings = MilerioApplication.getInstance().getUserSettings();
        // Only the email is trimmed; the password is stored exactly as typed.
        settings.setLogin(((EditText) findViewById(R.id.et_email)).getText().toString().trim());
        settings.setPassword(((EditText) findViewById(R.id.et_password)).getText().toString());
        // The settings are written before the request because createCall builds the body from
        // them; a failed login still leaves these values stored.
        settings.setAuthMethod(AuthMethod.AUTH_METHOD_EMAIL);
        TextView tvError = findViewById(R.id.tv_login_error);
        new ApiClient(this).createRequest(new RequestCallback() {
            @Override
            public Call createCall(Object service) {
                return ((ApiService) service).requestToken(AuthMethod.AUTH_METHOD_EMAIL.getUrl(),
                        AuthMethod.AUTH_METHOD_EMAIL.buildBody(settings));
            }

            @Override
            public void onSuccess(Object data) {
                // The activity finishes only after the token is stored, which returns to whatever
                // screen opened it.
                settings.setToken((TokenModel) data);
                finish();
            }

            @Override
            public void onNetworkError() {
                // Network failures go through onError, so both kinds of failure end as a message
                // in tvError.
                onError(new IOException("Network error"));
            }

            @Override
            public void onError(Exception exception) {
                tvError.setText(ErrorMessages.getMessage(exception, LoginActivity.this));
            }
        }, ApiService.class);
    }
}
