package ae.galdetor.arena.wmi;

/**
 * No ComEnum here: Deep is 0, Shallow 1, Prototype 2 by ordinal.
 */
public enum WbemQueryFlagEnum {
    wbemQueryFlagDeep,
    wbemQueryFlagShallow,
    wbemQueryFlagPrototype
}
