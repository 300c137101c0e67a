/*
 * Base for MVP fragments. Each time a view is created, views are rebound and initViews runs before
 * the presenter's onViewBound, so a presenter that starts by itself finds its views ready.
 */
package mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import pl.milerio.R;
import pl.milerio.utils.ToastUtils;
import pl.milerio.view.login.LoginActivity;

/**
 * Inflates getLayoutId(), binds it with ButterKnife, creates the presenter and calls initViews.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {

    private P presenter;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected abstract P createPresenter();

    public abstract void initViews(View view, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment instance keeps its fields when only its view is destroyed and recreated, so
        // the presenter is made once per instance and keeps its state.
        if (presenter == null) {
            presenter = createPresenter();
        }
        initViews(view, savedInstanceState);
        // Called after initViews; swapping these two lines would let a presenter touch views that
        // are not yet set up.
        presenter.onViewBound();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bindings made in onCreateView so that the fragment no longer points at the
        // views of a destroyed layout.
        unbinder.unbind();
    }

    public P getPresenter() {
        return presenter;
    }

    public void showLoadError() {
        ToastUtils.show(getActivity(), R.string.error_loading, Toast.LENGTH_LONG);
    }

    public void showLogin() {
        // Opens the login screen through LoginActivity's intent builder.
        startActivity(new LoginActivity.IntentBuilder(getContext()));
    }
}
