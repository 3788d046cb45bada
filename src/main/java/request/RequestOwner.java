package request;

/**
 * The owner of an ad request.
 */
public interface RequestOwner {
}
