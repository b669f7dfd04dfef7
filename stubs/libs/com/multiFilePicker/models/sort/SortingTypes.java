// Stand-in for the multi file picker: how the document list is sorted (the system picker used here ignores it).
package com.multiFilePicker.models.sort;

public enum SortingTypes {
    name
}
