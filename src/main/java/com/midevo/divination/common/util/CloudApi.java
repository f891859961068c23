/*
 * Wraps the AVOS Cloud SDK for phone-based accounts, the Divination and Comment classes, their
 * read flags, and a per-day divination allowance kept on the current user. Most methods build an
 * AVQuery or AVObject, start a background call and return at once. Results arrive later through
 * the SDK callback or through a wrapper callback class given the caller's callback. Many calls
 * read AVUser.getCurrentUser and so need a logged-in user; without one, some report an error and
 * some do nothing and never call back. Listing queries mostly use NETWORK_ELSE_CACHE, while unread
 * counts use NETWORK_ONLY and never fall back to cached numbers.
 */
package com.midevo.divination.common.util;

import android.content.Context;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.avos.avoscloud.SaveCallback;
import com.avos.avoscloud.SignUpCallback;
import com.avos.avoscloud.UpdatePasswordCallback;
import com.midevo.divination.DivinationApplication;
import com.midevo.divination.common.model.AppUser;
import com.midevo.divination.divination.model.Comment;
import com.midevo.divination.divination.model.Divination;

import java.util.Date;
import java.util.List;

public class CloudApi {
    /**
     * Nothing is signed up here. The phone number becomes the username and the SMS code the
     * password, then a query for an account with that username hands the unsaved user and the
     * callback to CheckUserExistCallback.
     */
    public static void registerByPhone(String phoneNum, String smsCode, final RequestMobileCodeCallback callback) {
        final AVUser user = new AVUser();// 新建 AVUser 对象实例
        user.setUsername(phoneNum);// 设置用户名
        user.setPassword(smsCode);// 设置密码

        user.put("phoneNum", phoneNum);
        user.put("createdPhoneType", "android");
        user.put("createdVersion", DivinationApplication.versionName);
        user.put("loginPhoneType", "android");
        user.put("loginVersion", DivinationApplication.versionName);

        AVQuery<AVUser> q = AppUser.getQuery();
        q.whereEqualTo("username", phoneNum);
        q.findInBackground(new CheckUserExistCallback(callback, user, phoneNum));
    }

    public static void verifyMobileCode(String phoneNum, AVMobilePhoneVerifyCallback callback) {
        AVUser.verifyMobilePhoneInBackground(phoneNum, callback);
    }

    public static void requestMobileCode(String phoneNum, RequestMobileCodeCallback callback) {
        AVUser.requestMobilePhoneVerifyInBackground(phoneNum, callback);
    }

    public static void loginByPhone(String phoneNum, String smsCode, LogInCallback<AVUser> callback) {
        // The SDK result first passes through LoginCallback, which holds the caller's callback.
        AVUser.loginByMobilePhoneNumberInBackground(phoneNum, smsCode, new LoginCallback(callback));
    }

    public static void requestPasswordResetCode(String phoneNum, RequestMobileCodeCallback callback) {
        AVUser.requestPasswordResetBySmsCodeInBackground(phoneNum, callback);
    }

    public static void resetPassword(String smsCode, String newPassword, UpdatePasswordCallback callback) {
        AVUser.resetPasswordBySmsCodeInBackground(smsCode, newPassword, callback);
    }

    /**
     * Without a logged-in user the callback still gets done with an OTHER_CAUSE AVException, so
     * callers always hear back unless the callback is null.
     */
    public static void updateNickName(String nickName, SaveCallback callback) {
        AVUser user = getCurrentUser();
        if (user != null) {
            user.put("nickName", nickName);
            user.saveInBackground(callback);
        } else if (callback != null) {
            callback.done(new AVException(AVException.OTHER_CAUSE, "no user logged in"));
        }
    }

    public static void markPurchased(String purchased) {
        updateCurrentUserField("io_yuedu_iEileen_tymPurchase", purchased);
    }

    /**
     * Returns nothing and takes no callback, so the caller never learns whether the save
     * succeeded. With no current user the call does nothing at all; markPurchased relies on this
     * path.
     */
    public static void updateCurrentUserField(String key, String value) {
        AVUser user = getCurrentUser();
        if (user != null) {
            user.put(key, value);
            user.saveInBackground(new NoOpSaveCallback());
        }
    }

    public static void findUserByPhone(String phoneNum, FindCallback<AppUser> callback) {
        // Matches the phoneNum field rather than username, so it also finds accounts created by
        // signUp, whose username is uniqueId.
        AVQuery<AppUser> query = AVQuery.getQuery(AppUser.class);
        query.whereEqualTo("phoneNum", phoneNum);
        query.findInBackground(callback);
    }

    public static AVUser getCurrentUser() {
        return AVUser.getCurrentUser();
    }

    /**
     * Accounts from this path use uniqueId as the username and a fixed shared password.
     * loginWithDefaultPassword logs in with the same literal, so the two must stay equal or these
     * users can no longer log in.
     */
    public static void signUp(String phoneNum, String source, String uniqueId,
                              String name, String headUrl, String loginType,
                              SignUpCallback callback) {
        AVUser user = new AVUser();// 新建 AVUser 对象实例
        user.setUsername(uniqueId);// 设置用户名
        user.put("nickName", name);
        user.put("phoneNum", phoneNum);
        user.setPassword("DEFAULT_PASSWORD_PLACEHOLDER");// 设置密码
        user.put("headImgUrl", headUrl);
        user.put("loginType", loginType);
        user.put("createdPhoneType", "android");
        user.put("createdVersion", DivinationApplication.versionName);
        user.put("loginPhoneType", "android");
        user.put("loginVersion", DivinationApplication.versionName);
        user.signUpInBackground(callback);
    }

    public static void loginWithDefaultPassword(String uniqueId, LogInCallback callback) {
        AVUser.logInInBackground(uniqueId, "DEFAULT_PASSWORD_PLACEHOLDER", callback);
    }

    public static void loginAndSync(String uniqueId, String password, String newPhone,
                                    LogInCallback callback) {
        // PhoneLoginCallback receives newPhone together with the caller's callback once the login
        // with this password completes.
        AVUser.logInInBackground(uniqueId, password, new PhoneLoginCallback(newPhone, callback));
    }

    public static void findUsersByUsername(String username, FindCallback<AVUser> callback) {
        AVQuery<AVUser> query = AVUser.getQuery();
        query.whereEqualTo("username", username);
        query.findInBackground(callback);
    }

    /**
     * With no logged-in user nothing is saved and the callback is never called. The object links
     * to the current user and stores the local id as divination_id, the key that
     * findDivinationById, setDivinationRead and deleteDivination search on.
     */
    public static void saveDivination(Divination divination, ResultCallback<AVObject> callback) {
        if (getCurrentUser() != null) {
            AVObject object = new AVObject("Divination");
            object.put("divination_id", divination.getLocalId());
            object.put("user", getCurrentUser());
            object.put("pais", divination.getCards());
            object.put("score", divination.getScore());
            object.put("result", divination.getResult());
            object.put("question", divination.getQuestion());
            object.put("master_answer", divination.getMasterAnswer());
            object.put("isPublished", divination.isPublished());
            object.put("isEileen", divination.isEileen());
            object.put("isRead", divination.isRead());
            object.put("orderNo", divination.getOrderNo());
            // ObjectSaveCallback is given both the caller's ResultCallback and the object being
            // saved.
            object.saveInBackground(new ObjectSaveCallback(callback, object));
        }
    }

    /**
     * Pages are zero-based: pageNo 2 with pageSize 10 gives skip 20, which returns the 21st to
     * 30th newest records. Without a current user the callback is never called.
     */
    public static void loadMyDivinations(int pageNo, int pageSize, ResultCallback<List<Divination>> callback) throws AVException {
        AVUser user = getCurrentUser();
        if (user != null) {
            AVQuery<AVObject> queryDiv = AVQuery.getQuery("Divination");
            queryDiv.whereEqualTo("user", user);
            queryDiv.addDescendingOrder("createdAt");
            queryDiv.setLimit(pageSize);
            queryDiv.setSkip(pageSize * pageNo);
            // NETWORK_ELSE_CACHE answers from the local cache when the network request fails.
            queryDiv.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
            queryDiv.findInBackground(new UserDivinationsCallback(user, callback));
        }
    }

    /**
     * Searches by divination_id, the local id, not by objectId. UpdateDivinationCallback receives
     * the matches along with the local Divination and the caller's callback.
     */
    public static void findDivinationById(Divination divination, SaveCallback callback) {
        AVQuery<AVObject> queryDiv = AVQuery.getQuery("Divination");
        queryDiv.whereEqualTo("divination_id", divination.getLocalId());
        queryDiv.findInBackground(new UpdateDivinationCallback(divination, callback));
    }

    public static void setDivinationRead(String localId, boolean read) {
        AVQuery<AVObject> queryDiv = AVQuery.getQuery("Divination");
        queryDiv.whereEqualTo("divination_id", localId);
        // Only rows whose flag differs from the target are fetched. For example, read=true looks
        // for isRead false, so rows already read are left out.
        queryDiv.whereEqualTo("isRead", !read);
        queryDiv.findInBackground(new MarkFirstReadCallback(read));
    }

    public static void setCommentRead(String commentId, boolean read) {
        AVQuery<AVObject> queryComment = AVQuery.getQuery("Comment");
        queryComment.whereEqualTo("commentId", commentId);
        // Unlike setDivinationRead, this does not filter on the current flag, so every comment
        // with this commentId is fetched.
        queryComment.findInBackground(new MarkFirstReadStatusCallback(read));
    }

    public static void setDivinationCommentsRead(String objectId, boolean read) {
        // This pointer carries only the objectId, which is enough to match Comment.divination, and
        // the object itself is never saved.
        AVObject object = new AVObject("Divination");
        object.setObjectId(objectId);
        AVQuery<AVObject> query = AVQuery.getQuery("Comment");
        query.whereEqualTo("divination", object);
        query.findInBackground(new MarkReadCallback(read));
    }

    public static void loadPublicDivinations(int pageNo, int pageSize, ResultCallback<List<Divination>> callback)
            throws AVException {
        AVQuery<AVObject> queryDiv = AVQuery.getQuery("Divination");
        queryDiv.whereEqualTo("isPublished", true);
        // Rows are sorted by orderNo first, and updatedAt descending only orders rows with equal
        // orderNo. include("user") brings each author with its row, and paging works as in
        // loadMyDivinations.
        queryDiv.addAscendingOrder("orderNo");
        queryDiv.addDescendingOrder("updatedAt");
        queryDiv.include("user");
        queryDiv.setLimit(pageSize);
        queryDiv.setSkip(pageNo * pageSize);
        queryDiv.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        queryDiv.findInBackground(new DivinationListCallback(callback));

    }

    public static void deleteDivination(String localId, DeleteCallback callback) {
        AVQuery<AVObject> queryDiv = AVQuery.getQuery("Divination");
        queryDiv.whereEqualTo("divination_id", localId);
        // Finds rows by local id, and DeleteFirstCallback receives the matches together with the
        // caller's DeleteCallback.
        queryDiv.findInBackground(new DeleteFirstCallback(callback));
    }

    public static void deleteComment(AVObject comment, final RemovalCallback callback) {
        // The SDK result is reduced to a boolean that is true exactly when e is null. The callback
        // is called unconditionally, so it must not be null.
        comment.deleteInBackground(new DeleteCallback() {
            @Override
            public void done(AVException e) {
                callback.done(e == null);
            }
        });
    }

    /**
     * Stores the reader's rating (1, 3 or 5) on the divination with this objectId.
     */
    public static void setDivinationDisLiked(String divinationId, int rating) {
        // createWithoutData addresses the existing row by objectId without fetching it, so only
        // disLiked is written, and the save outcome is not reported to the caller.
        AVObject object = AVObject.createWithoutData("Divination", divinationId);
        object.put("disLiked", rating);
        object.saveInBackground(new NoOpSaveCallback());
    }

    public static void findUserAccount(String cloudName, ResultCallback<AVObject> callback) {
        // Queries the built-in _User class by username, and FindFirstCallback gets the matches and
        // the caller's callback.
        AVQuery<AVObject> query = AVQuery.getQuery("_User");
        query.whereEqualTo("username", cloudName);
        query.findInBackground(new FindFirstCallback(callback));
    }

    public static void postComment(Comment comment, String divinationId,
                                   String divinaterId, ResultCallback<AVObject> callback) {
        AVObject commentObj = new AVObject("Comment");
        AVObject divObj = AVObject.createWithoutData("Divination", divinationId);
        // The divination becomes read when divinaterId equals the current user's objectId and
        // unread otherwise. For example, divinaterId "a" with current user "b" gives false, so the
        // divination counts in countUnreadDivinations for the user it belongs to. This line needs
        // a logged-in user.
        if (divinaterId.equals(AVUser.getCurrentUser().getObjectId())) {
            divObj.put("isRead", true);
        } else {
            divObj.put("isRead", false);
        }
        // Saved separately and with no callback, so this update can succeed or fail independently
        // of the comment save below.
        divObj.saveInBackground();
        commentObj.put("commentId", comment.getCommentId());
        commentObj.put("content", comment.getContent());
        commentObj.put("user", getCurrentUser());
        commentObj.put("divination", divObj);
        // Every new comment starts unread, and this is the flag that countUnreadReplies and
        // findUnreadReplies filter on.
        commentObj.put("isRead", false);
        commentObj.saveInBackground(new SaveCommentCallback(callback, commentObj));
    }

    /**
     * localId is used here as the Divination objectId. All comments for it come back oldest update
     * first and pass through CommentListCallback.
     */
    public static void loadComments(String localId, ResultCallback<List<Comment>> callback) {
        AVObject object = new AVObject("Divination");
        object.setObjectId(localId);
        AVQuery<AVObject> finder = AVQuery.getQuery("Comment");
        finder.whereEqualTo("divination", object);
        finder.orderByAscending("updatedAt");
        finder.include("user");
        finder.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        finder.findInBackground(new CommentListCallback(callback));
    }

    /**
     * Also includes comment and comment.user, so a referenced comment and its author arrive
     * already fetched with each row.
     */
    public static void loadCommentsWithDetails(String localId, FindCallback<AVObject> callback) {
        AVObject object = new AVObject("Divination");
        object.setObjectId(localId);
        AVQuery<AVObject> finder = AVQuery.getQuery("Comment");
        finder.whereEqualTo("divination", object);
        finder.orderByAscending("updatedAt");
        finder.include("user");
        finder.include("comment");
        finder.include("comment.user");
        finder.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        finder.findInBackground(callback);
    }

    /**
     * Same as loadCommentsWithDetails but ordered by createdAt, so editing a comment does not move
     * it in the list.
     */
    public static void loadCommentsByCreation(String localId, FindCallback<AVObject> callback) {
        AVObject object = new AVObject("Divination");
        object.setObjectId(localId);
        AVQuery<AVObject> finder = AVQuery.getQuery("Comment");
        finder.whereEqualTo("divination", object);
        finder.orderByAscending("createdAt");
        finder.include("user");
        finder.include("comment");
        finder.include("comment.user");
        finder.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        finder.findInBackground(callback);
    }

    /**
     * Returns at most count comments, taken from the oldest updatedAt onward.
     */
    public static void loadCommentPage(String localId, int count, FindCallback<AVObject> callback) {
        AVObject object = new AVObject("Divination");
        object.setObjectId(localId);
        AVQuery<AVObject> finder = AVQuery.getQuery("Comment");
        finder.limit(count);
        finder.whereEqualTo("divination", object);
        finder.orderByAscending("updatedAt");
        finder.include("user");
        finder.include("comment");
        finder.include("comment.user");
        finder.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        finder.findInBackground(callback);
    }

    /**
     * Returns at most count comments, newest update first, for example the latest 3 when count is
     * 3.
     */
    public static void loadRecentCommentPage(String localId, int count, FindCallback<AVObject> callback) {
        AVObject object = new AVObject("Divination");
        object.setObjectId(localId);
        AVQuery<AVObject> finder = AVQuery.getQuery("Comment");
        finder.limit(count);
        finder.whereEqualTo("divination", object);
        finder.orderByDescending("updatedAt");
        finder.include("user");
        finder.include("comment");
        finder.include("comment.user");
        finder.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        finder.findInBackground(callback);
    }

    /**
     * Counts every comment on the divination, read or not.
     */
    public static void countComments(String localId, CountCallback callback) {
        AVObject object = new AVObject("Divination");
        object.setObjectId(localId);
        AVQuery<AVObject> finder = AVQuery.getQuery("Comment");
        finder.whereEqualTo("divination", object);
        finder.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        finder.countInBackground(callback);
    }

    /**
     * q1 is never run on its own. whereMatchesQuery makes the server count unread comments on any
     * divination owned by the current user. Unlike findUnreadReplies, this does not exclude the
     * user's own comments, so the count can exceed that list's length.
     */
    public static void countUnreadReplies(CountCallback callback) {
        AVQuery<AVObject> q1 = AVQuery.getQuery("Divination");
        q1.whereEqualTo("user", getCurrentUser());

        AVQuery<AVObject> q2 = AVQuery.getQuery("Comment");
        q2.whereMatchesQuery("divination", q1);
        q2.whereEqualTo("isRead", false);
        q2.setCachePolicy(AVQuery.CachePolicy.NETWORK_ONLY);

        q2.countInBackground(callback);
    }

    public static void findUnreadReplies(FindCallback<AVObject> callback) {
        AVQuery<AVObject> q1 = AVQuery.getQuery("Divination");
        q1.whereEqualTo("user", getCurrentUser());

        AVQuery<AVObject> q2 = AVQuery.getQuery("Comment");
        q2.whereMatchesQuery("divination", q1);
        q2.include("divination");
        // Leaves out comments written by the current user, so only replies from others come back.
        q2.whereNotEqualTo("user", getCurrentUser());
        q2.include("user");
        q2.whereEqualTo("isRead", false);
        q2.setCachePolicy(AVQuery.CachePolicy.NETWORK_ONLY);

        q2.findInBackground(callback);
    }

    /**
     * Has no isRead filter, so both read and unread replies from other users come back. The
     * includes fetch each reply's divination and its owner, plus a referenced comment's divination
     * and owner, in the same request.
     */
    public static void findReplies(FindCallback<AVObject> callback) {
        AVQuery<AVObject> q1 = AVQuery.getQuery("Divination");
        q1.include("user");
        q1.whereEqualTo("user", getCurrentUser());

        AVQuery<AVObject> q2 = AVQuery.getQuery("Comment");
        q2.whereMatchesQuery("divination", q1);
        q2.whereNotEqualTo("user", getCurrentUser());
        q2.include("divination");
        q2.include("divination.user");
        q2.include("user");
        q2.include("comment");
        q2.include("comment.divination");
        q2.include("comment.divination.user");
        q2.setCachePolicy(AVQuery.CachePolicy.NETWORK_ONLY);

        q2.findInBackground(new CommentQueryCallback(callback));
    }

    /**
     * Counts the current user's divinations whose isRead is false, the flag that postComment
     * clears.
     */
    public static void countUnreadDivinations(CountCallback callback) {
        AVQuery<AVObject> q1 = AVQuery.getQuery("Divination");
        q1.whereEqualTo("user", getCurrentUser());
        q1.whereEqualTo("isRead", false);
        q1.setCachePolicy(AVQuery.CachePolicy.NETWORK_ONLY);
        q1.countInBackground(callback);
    }

    /**
     * Loads every question row ordered by orderNo, with the cache as fallback.
     */
    public static void loadDivinationQuestions(FindCallback<AVObject> callback) {
        AVQuery<AVObject> finder = AVQuery.getQuery("Divination_Questions");
        finder.addAscendingOrder("orderNo");
        finder.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        finder.findInBackground(callback);
    }

    /**
     * Does nothing without a logged-in user or when isDiveTimeEnabled is false. Both amounts are
     * read from online config as integers with a default of 2, and a non-integer value throws
     * NumberFormatException.
     */
    public static void consumeDivineChance(Context context, boolean shareCount) {
        AVUser user = AVUser.getCurrentUser();
        if (user != null && isDiveTimeEnabled(context)) {
            Date today = DateUtil.now();
            // Makes the save return the server's values, so the result of the increments below is
            // visible on the local user afterwards.
            user.setFetchWhenSave(true);
            Date now = new Date();
            Date lastTime = user.getDate("divineRecordDate");
            int dayCount = Integer.parseInt(AVAnalytics.getConfigParams(context, "divineCountPerDay", "2"));
            int shareCount2 = Integer.parseInt(AVAnalytics.getConfigParams(context, "divineIncreaseCountAfterShare", "2"));
            // On the first use, with the defaults, the count becomes 2 + 2 = 4 after a share or 2
            // - 1 = 1 after a divination.
            if (lastTime == null) {
                user.put("divineLeftCount", dayCount);
                if(shareCount){
                    user.increment("divineLeftCount",shareCount2);
                }else{
                    user.increment("divineLeftCount", -1);
                }
            } else if (today.after(lastTime)) {
                user.put("divineLeftCount", dayCount);

            } else {
                // Within the same period, a count of 1 becomes 3 after a share or 0 after a
                // divination. The stored value can go below zero, and getDivineLeftCount reports
                // such values as 0.
                if(shareCount) {
                    user.increment("divineLeftCount", shareCount2);
                }else{
                    user.increment("divineLeftCount", -1);
                }
            }
            // The record date is the current instant from new Date(), not the DateUtil.now() value
            // used in the comparisons above.
            user.put("divineRecordDate", now);
            user.saveInBackground();
        }
    }

    /**
     * Uses the same comparison as the reset branch of consumeDivineChance: true when there is no
     * record or DateUtil.now() is after it, and false when no user is logged in.
     */
    public static boolean canDivineToday() {
        AVUser user = AVUser.getCurrentUser();
        boolean result = false;
        if (user != null) {
            Date today = DateUtil.now();
            Date lastTime = user.getDate("divineRecordDate");
            if (lastTime == null || today.after(lastTime)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Reads the cached current user without fetching and is true only when the count is exactly 1.
     */
    public static boolean hasOneDivineLeft() {
        AVUser user = AVUser.getCurrentUser();
        boolean result = false;
        if (user != null) {
            int i = user.getInt("divineLeftCount");
            if (i != 0 && i == 1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Stored negative counts and a missing user both give 0.
     */
    public static int getDivineLeftCount() {
        AVUser user = AVUser.getCurrentUser();
        int result = 0;
        if (user != null) {
            int i = user.getInt("divineLeftCount");
            if (i >= 0) {
                result = i;
            }
        }
        return result;
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any case, so any other config value,
     * including a malformed one, turns the daily limit off.
     */
    public static boolean isDiveTimeEnabled(Context context){
        String result = AVAnalytics.getConfigParams(context,"dive_time_enable","true");
        return Boolean.parseBoolean(result);
    }

    /**
     * Passed into wrapper callbacks such as ObjectSaveCallback and UserDivinationsCallback in
     * place of raw SDK callbacks.
     */
    public interface ResultCallback<T> {
        public void onResult(T result);
    }

}
