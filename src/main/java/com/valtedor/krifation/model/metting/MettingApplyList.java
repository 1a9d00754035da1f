/*
 * Wraps the list of MettingApply records in a reply, with no paging counts.
 */
package com.valtedor.krifation.model.metting;

import java.io.Serializable;
import java.util.List;

public class MettingApplyList implements Serializable {
    public List<MettingApply> list;
}
