package ads;

/**
 * Callback interface with a result parameter.
 *
 */
public interface ResultCallback<T> 
{

 /**
  * Receives the result.
  *
  * @param result the result of the operation
  */
 public void onResult(T result);
}
