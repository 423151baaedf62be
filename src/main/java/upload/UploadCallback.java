package upload;

/**
 * The outcome of one upload: the server's record of the file, or the failure.
 */
public interface UploadCallback<T> {
    void onSuccess(T entity);

    void onFailure(Exception e);
}
