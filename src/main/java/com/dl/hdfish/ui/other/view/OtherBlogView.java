/*
 * Callbacks through which loading code pushes another user's posts, like results, failures,
 * messages and progress or dialog state to a screen.
 */
package com.dl.hdfish.ui.other.view;

import com.dl.hdfish.ui.bar.model.BarListModel;

import java.util.List;

public interface OtherBlogView {

    //设置他人动态
    void setBlog(List<BarListModel> data);

    //加载失败
    void onFail();

    void showMessage(String msg);

    //点赞成功
    void likeSuccess();

    void showProgress();

    void hideProgress();

    void hideDialog();

    void showDialog();

}
