/*
 * Shows the premium purchase confirmation. initViews asks BuyPremiumPresenter to load the user
 * profile, and the presenter calls back showUserProfile. That callback puts the user's full name
 * into the formatted title and loads the avatar image. The start-learning button closes the host
 * activity.
 */
package pl.milerio.view.premium;

import mvp.BaseMvpFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import presentation.BuyPremiumPresenter;
import presentation.ProfileView;

import pl.milerio.R;
import pl.milerio.connection.model.UserProfileModel;

public class BuyPremiumSuccessfulFragment extends BaseMvpFragment<BuyPremiumPresenter> implements ProfileView {

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvTtitle1)
    TextView tvTtitle1;

    /**
     * Arguments are an empty bundle; nothing is read from them.
     */
    public static Fragment newInstance() {
        Fragment fragment = new BuyPremiumSuccessfulFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Finishing the host activity returns to whatever screen opened the success page.
     */
    @OnClick(R.id.btStartLearning)
    public void btStartLearningOnClick() {
        getActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_premium_start;
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        getPresenter().loadUserProfile();
    }

    @Override
    protected BuyPremiumPresenter createPresenter() {
        return new BuyPremiumPresenter(this);
    }

    @Override
    public void showUserProfile(UserProfileModel user) {
        // The user's full name fills the placeholder in the title format string.
        tvTtitle1.setText(String.format(getString(R.string.premium_success_title), user.getFullName()));
        // Picasso loads the image asynchronously and sets it on ivAvatar when ready.
        Picasso.get().load(user.getImage()).into(ivAvatar);
    }

    @Override
    public void onError(Exception e) {

    }
}
