package references

/** What a failed request was about, handed back to whoever retries it. */
class Reference(val value: Any?)
